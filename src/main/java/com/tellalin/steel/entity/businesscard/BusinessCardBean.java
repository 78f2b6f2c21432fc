/*
 * Holds one profile record that mixes a person's contact details, company details such as name,
 * pictures, scale and yield, and account state flags and timestamps. Nearly every field is a
 * String or a primitive boolean. Each getter and setter returns or stores a value unchanged, with
 * no validation or conversion. The one exception to the defaults is manufactorTop, a boxed Boolean
 * that starts as false but can later become null. Every other field starts at the Java default
 * (null or false) until it is set.
 */
package com.tellalin.steel.entity.businesscard;

/**
 * Declares no equals or hashCode, so two cards with identical fields are unequal and hash by
 * identity. Fields are unsynchronized, so sharing an instance across threads needs outside
 * coordination.
 */
public class BusinessCardBean {

    private String adPic;
    private boolean addCard;
    /**
     * Independent of addCard. Nothing here clears or fills this time when the flag changes, so the
     * two can disagree.
     */
    private String addCardTime;
    private boolean addressBook;
    /**
     * The three authentication fields are free strings, not enums. Any text is accepted, and
     * comparisons are case-sensitive.
     */
    private String authenticaDealStatus;
    private String authenticaDesc;
    private String authenticaStatus;
    private String avatarUrl;
    private String companyDetails;
    private String companyName;
    private String companyPic;
    private String createTime;
    private String demandInfo;
    private String district;
    private String downloadAddress;
    /**
     * Primitive, so an unset card reads as not hidden; the same false default applies to every
     * primitive boolean flag here.
     */
    private boolean hidden;
    private String hxPassword;
    private String hxUserName;
    /**
     * Separate from userId. Nothing in this class keeps the two identifiers consistent.
     */
    private String id;
    private String jgPassword;
    private boolean jgSendStatus;
    private String jgUserName;
    private String mainBusiness;
    private String manufactorOrder;
    /**
     * Boxed and initialized to false, so a fresh card never returns null here. It is the only
     * field given an explicit starting value.
     */
    private Boolean manufactorTop = false;
    private String manufacturerDetailsShareUrl;
    private String membershipStr;
    private String name;
    /**
     * openingTimes, scale, years and yield are held as text, so arithmetic needs parsing first and
     * must handle null on an unset card.
     */
    private String openingTimes;
    private boolean personalizedRecommendationStatus;
    private String phone;
    private String photoAlbum;
    private String productPic;
    private boolean publish;
    private boolean receiveMessages;
    private boolean recommend;
    /**
     * Independent of the recommend flag and not updated when that flag changes.
     */
    private String recommendTime;
    private String regChannel;
    private String regTime;
    private String role;
    private String scale;
    private String status;
    private String supplyInfo;
    private String userId;
    private String userType;
    private String years;
    private String yield;
    /**
     * Package-private, unlike the other fields. Any class in com.tellalin.steel.entity.businesscard can
     * read or overwrite it without going through the setter.
     */
    String factoryPic;//厂房图片
    private  String enterpriseIntroduction;//企业简介


    /**
     * Returns false on a new card because of the initializer. After setManufactorTop(null) it
     * returns null, and then boolean top = card.getManufactorTop() throws NullPointerException
     * during unboxing.
     */
    public Boolean getManufactorTop() {
        return manufactorTop;
    }

    /**
     * Accepts null with no check, replacing the false default.
     */
    public void setManufactorTop(Boolean manufactorTop) {
        this.manufactorTop = manufactorTop;
    }

    /**
     * Returns whatever was written last, either through setFactoryPic or by direct assignment from
     * another class in the same package.
     */
    public String getFactoryPic() {
        return factoryPic;
    }

    public void setFactoryPic(String factoryPic) {
        this.factoryPic = factoryPic;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getEnterpriseIntroduction() {
        return enterpriseIntroduction;
    }

    public void setEnterpriseIntroduction(String enterpriseIntroduction) {
        this.enterpriseIntroduction = enterpriseIntroduction;
    }

    public String getAdPic() {
        return adPic;
    }

    public void setAdPic(String adPic) {
        this.adPic = adPic;
    }

    public boolean isAddCard() {
        return addCard;
    }

    public void setAddCard(boolean addCard) {
        this.addCard = addCard;
    }

    public String getAddCardTime() {
        return addCardTime;
    }

    public void setAddCardTime(String addCardTime) {
        this.addCardTime = addCardTime;
    }

    public boolean isAddressBook() {
        return addressBook;
    }

    public void setAddressBook(boolean addressBook) {
        this.addressBook = addressBook;
    }

    public String getAuthenticaDealStatus() {
        return authenticaDealStatus;
    }

    public void setAuthenticaDealStatus(String authenticaDealStatus) {
        this.authenticaDealStatus = authenticaDealStatus;
    }

    public String getAuthenticaDesc() {
        return authenticaDesc;
    }

    public void setAuthenticaDesc(String authenticaDesc) {
        this.authenticaDesc = authenticaDesc;
    }

    public String getAuthenticaStatus() {
        return authenticaStatus;
    }

    public void setAuthenticaStatus(String authenticaStatus) {
        this.authenticaStatus = authenticaStatus;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCompanyDetails() {
        return companyDetails;
    }

    public void setCompanyDetails(String companyDetails) {
        this.companyDetails = companyDetails;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPic() {
        return companyPic;
    }

    public void setCompanyPic(String companyPic) {
        this.companyPic = companyPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public void setDemandInfo(String demandInfo) {
        this.demandInfo = demandInfo;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    public String getHxUserName() {
        return hxUserName;
    }

    public void setHxUserName(String hxUserName) {
        this.hxUserName = hxUserName;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the identifier as given, with no format or emptiness check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getJgPassword() {
        return jgPassword;
    }

    public void setJgPassword(String jgPassword) {
        this.jgPassword = jgPassword;
    }

    /**
     * Primitive flag, false until set; it is not linked to jgUserName or jgPassword being present.
     */
    public boolean isJgSendStatus() {
        return jgSendStatus;
    }

    public void setJgSendStatus(boolean jgSendStatus) {
        this.jgSendStatus = jgSendStatus;
    }

    public String getJgUserName() {
        return jgUserName;
    }

    public void setJgUserName(String jgUserName) {
        this.jgUserName = jgUserName;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getManufactorOrder() {
        return manufactorOrder;
    }

    public void setManufactorOrder(String manufactorOrder) {
        this.manufactorOrder = manufactorOrder;
    }

    public String getManufacturerDetailsShareUrl() {
        return manufacturerDetailsShareUrl;
    }

    public void setManufacturerDetailsShareUrl(String manufacturerDetailsShareUrl) {
        this.manufacturerDetailsShareUrl = manufacturerDetailsShareUrl;
    }

    public String getMembershipStr() {
        return membershipStr;
    }

    public void setMembershipStr(String membershipStr) {
        this.membershipStr = membershipStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpeningTimes() {
        return openingTimes;
    }

    public void setOpeningTimes(String openingTimes) {
        this.openingTimes = openingTimes;
    }

    /**
     * Defaults to false on a new card, so the setting reads as off until a value is supplied.
     */
    public boolean isPersonalizedRecommendationStatus() {
        return personalizedRecommendationStatus;
    }

    public void setPersonalizedRecommendationStatus(boolean personalizedRecommendationStatus) {
        this.personalizedRecommendationStatus = personalizedRecommendationStatus;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhotoAlbum() {
        return photoAlbum;
    }

    public void setPhotoAlbum(String photoAlbum) {
        this.photoAlbum = photoAlbum;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public boolean isReceiveMessages() {
        return receiveMessages;
    }

    public void setReceiveMessages(boolean receiveMessages) {
        this.receiveMessages = receiveMessages;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getRegChannel() {
        return regChannel;
    }

    public void setRegChannel(String regChannel) {
        this.regChannel = regChannel;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(String supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    /**
     * Returns the stored text unchanged, or null if never set; it is not converted to a number
     * here.
     */
    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }
}
