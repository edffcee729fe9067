/*
 * Carries one payment order from the game into BaseSdk.pay: order id, price, product and game
 * names, notify URL, passback value, and the channel user id and signature. There is no
 * validation, so each adapter decides which fields it reads. Unset strings stay null and an unset
 * price is 0.
 */
package com.elrevan.init.common.bean;

/**
 * A payment request. payPrice is in cents; thirdSign is the channel's signature of the order.
 */
public class WSThirdPayRequset {
    private String orderId;
    /**
     * An int of cents that is not range-checked here; MoneyUtil.convertCent2Yuan turns 1999 into
     * 19.99.
     */
    private int payPrice;
    private String productName;
    private String gameName;
    private String notifyUrl;
    private String passback;
    private String thirdUserId;
    private String thirdSign;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getPassback() {
        return passback;
    }

    public void setPassback(String passback) {
        this.passback = passback;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public String getThirdSign() {
        return thirdSign;
    }

    public void setThirdSign(String thirdSign) {
        this.thirdSign = thirdSign;
    }
}
