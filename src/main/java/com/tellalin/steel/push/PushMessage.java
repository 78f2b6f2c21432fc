/*
 * Target type for Gson parsing of a push notification's extras. Gson fills fields by matching JSON
 * keys to field names, so sendType, sendValue and the two underscore-wrapped notification id
 * fields must keep these exact names to be filled.
 */
package com.tellalin.steel.push;

public class PushMessage
{
  private String sendValue;
  private String sendType;
  private String _ALIYUN_NOTIFICATION_ID_;
  private String _ALIYUN_NOTIFICATION_MSG_ID_;

  public String getSendValue() {
    return this.sendValue;
  }

  public void setSendValue(String sendValue) {
    this.sendValue = sendValue;
  }

  public String getSendType() {
    return this.sendType;
  }

  public void setSendType(String sendType) {
    this.sendType = sendType;
  }

  public String get_ALIYUN_NOTIFICATION_MSG_ID_() {
    return this._ALIYUN_NOTIFICATION_MSG_ID_;
  }

  public void set_ALIYUN_NOTIFICATION_MSG_ID_(String _ALIYUN_NOTIFICATION_MSG_ID_) {
    this._ALIYUN_NOTIFICATION_MSG_ID_ = _ALIYUN_NOTIFICATION_MSG_ID_;
  }

  public String get_ALIYUN_NOTIFICATION_ID_() {
    return this._ALIYUN_NOTIFICATION_ID_;
  }

  public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
    this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
  }
}
