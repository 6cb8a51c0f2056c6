package com.meldera.sdk.model.response.settlement;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 批量分账结果
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class AcctSplitBunchResponse {
    
    
}
