/*
 * Fieldless response type; @Data still generates equals, hashCode and toString.
 */
package com.meldera.sdk.model.response.pay;

import lombok.Data;

@Data
public class CancelOrderResponse {
}
