/*
 * Fixed sets of ZXing barcode formats for decoders. One covers the listed 1D product and
 * industrial symbologies, and the other holds only QR_CODE.
 */
package com.hjq.tangNet.mvp.topspeed.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

public class BarcodeFormats {

    /**
     * Returns the shared set itself, not a copy.
     */
    public static Collection<BarcodeFormat> getOneDFormats() {
        return ONE_D_FORMATS;
    }

    public static Collection<BarcodeFormat> getQrCodeFormats() {
        return QR_CODE_FORMATS;
    }

    /**
     * PRODUCT_FORMATS is set by its inline initializer, which runs before the static block that
     * copies it.
     */
    private static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    private static final Set<BarcodeFormat> INDUSTRIAL_FORMATS;
    private static final Set<BarcodeFormat> ONE_D_FORMATS;
    private static final Set<BarcodeFormat> QR_CODE_FORMATS;
    static {
        INDUSTRIAL_FORMATS = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
        // Product set plus industrial set gives ten 1D formats in all.
        ONE_D_FORMATS = EnumSet.copyOf(PRODUCT_FORMATS);
        ONE_D_FORMATS.addAll(INDUSTRIAL_FORMATS);
        QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
    }
}
