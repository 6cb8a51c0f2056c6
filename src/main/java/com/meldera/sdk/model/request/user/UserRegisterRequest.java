/*
 * Holds the data for a merchant registration as one mutable request object, with Lombok @Data
 * generating getters, setters, equals, hashCode and toString for the outer class and both nested
 * classes. The caller fills the merchant fields, then attaches a BaseInfo with certificate,
 * contact, license and registered-address details and a CardInfo with bank-card details.
 */
package com.meldera.sdk.model.request.user;

import lombok.Data;

/**
 * 商户服务商注册
 */
@Data
public class UserRegisterRequest {

    private String merchantNo;
    private String merchantName;
    /**
     * A boxed Integer, so an unset type stays null rather than defaulting to 0.
     */
    private Integer merchantType;
    private BaseInfo baseInfo;
    private CardInfo cardInfo;

    /**
     * Static, so a BaseInfo can be built on its own and then passed to setBaseInfo.
     */
    @Data
    public static class BaseInfo {
        private String certType;
        private String certName;
        private String certNo;
        private String certValidityType;
        private String certBeginDate;
        private String certEndDate;
        private String nationality;
        private String contactPhone;
        private String contactEmail;
        private String contactAddress;
        private String remark;
        private String licenseNo;
        private String licenseUrl;
        private String licenseValidityType;
        private String licenseBeginDate;
        private String licenseEndDate;
        private String cardFrontUrl;
        private String cardBackUrl;
        private String regProvId;
        private String regCityId;
        private String regDistrictId;
        private String regDetail;
    }

    @Data
    public static class CardInfo {
        /**
         * Also boxed, so it stays null until set.
         */
        private Integer cardType;
        private String cardName;
        private String cardNo;
        private String provinceId;
        private String cityId;
        private String districtId;
        private String bankCode;
        private String bankName;
        private String branchCode;
        private String branchName;
        private String openLicenceNo;
        private String corporateProofMaterial;
        private String settleCardFrontPicUrl;
    }
}
