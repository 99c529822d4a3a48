/*
 * Integer type codes passed to CustomAttachment's constructor by the attachment classes, for
 * example BUSINESS_CARD by CardAttachment.
 */
package com.netease.nim.uikit.coustome.extension;

public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;
    int OpenedRedPacket = 6;
    int BUSINESS_CARD = 7;
    int WEB_VIDEO = 8;
    int WEB_SHOP = 9;
    int WEB_POST=10;
}
