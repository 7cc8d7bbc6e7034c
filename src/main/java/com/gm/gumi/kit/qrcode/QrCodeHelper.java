/*
 * Builds a QR code image from text with ZXing, can stamp a logo in its center, and writes the
 * result to a file as JPEG; it also opens the scan screen and waits for a result. createQrCodeFile
 * does the main work: it encodes the text, turns the bit matrix into pixels, calls overlayLogo
 * when a logo is given, prepares the parent directory and then compresses to the file. Encoding
 * and file errors are printed and come back as a false return, not as exceptions.
 */
package com.gm.gumi.kit.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import cn.droidlover.xdroidmvp.kit.k;

import com.gm.gumi.ui.activity.GMCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码帮助类
 */
public class QrCodeHelper {

    /**
     * 生成二维码图片并保存到本地磁盘
     */
    public static boolean createQrCodeFile(String text, int w, int h, Bitmap logo, String filePath) {
        boolean ok = false;
        try {
            // Null or empty text skips all work, so the method returns false and nothing is
            // written.
            if (text != null && !"".equals(text) && text.length() >= 1) {
                // 生成二维矩阵,编码时指定大小
                Map<EncodeHintType, Object> hst = new HashMap<>();
                hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码
                hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置纠错等级，中间盖着logo，须用最高等级
                hst.put(EncodeHintType.MARGIN, 0);//设置边距
                BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hst);
                // 二维矩阵转为一维像素数组,也就是一直横着排了
                int[] pixels = new int[w * h];
                // Pixels are filled row by row: module (x, y) goes to index y * w + x, so (3, 2)
                // in a 100-wide image lands at 203. Set modules become opaque black and clear ones
                // opaque white.
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * w + x] = 0xff000000;
                        } else {
                            pixels[y * w + x] = 0xffffffff;
                        }
                    }
                }
                //生成二维码图片的格式，使用ARGB_8888
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

                // 叠加logo
                if (logo != null) {
                    bitmap = overlayLogo(bitmap, logo);
                }

                // 保存图片到本地磁盘
                File file = new File(filePath);
                File parenFile = new File(filePath).getParentFile();
                if (!k.a(parenFile)) {
                    k.c(parenFile.getAbsolutePath());
                }

                // overlayLogo returns null if drawing fails, and that leaves ok false so no file
                // is created.
                ok = bitmap != null;
                if (ok) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // The flag from compress becomes the result. Try-with-resources closes the
                        // stream even when compress returns false or throws.
                        ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                }
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * Draws src onto a new ARGB bitmap of the same size, then draws the watermark centered and
     * scaled to one fifth of the source width. It returns null for a null or zero-sized src or
     * when drawing throws, and returns src unchanged for a null or zero-sized watermark.
     */
    private static Bitmap overlayLogo(Bitmap src, Bitmap watermark) {
        if (src == null) {
            return null;
        }

        if (watermark == null) {
            return src;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        if (w == 0 || h == 0) {
            return null;
        }
        if (ww == 0 || wh == 0) {
            return src;
        }
        //比例也可以外传
        float proportion = w * 1.0f / 5 / ww;


        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try {
            Canvas cv = new Canvas(newb);

            cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入源图片
            //在画布上缩放改变图片大小后，画在新坐标点上，即画布的中心点
            cv.scale(proportion, proportion, w / 2, h / 2);
            cv.drawBitmap(watermark, (w - ww) / 2, (h - wh) / 2, null);// 在源图片预设的logo位置画入水印
            cv.save(Canvas.ALL_SAVE_FLAG);// 保存
            cv.restore();// 存储
        } catch (Exception e) {
            e.getStackTrace();
            // A null result tells createQrCodeFile that overlaying failed.
            newb = null;
        }
        return newb;
    }

    /**
     * Opens GMCaptureActivity with the ZXing scan action, limited to QR codes. The scan result
     * arrives in the caller's onActivityResult under requestCode.
     */
    public static void startScanActivity(Activity activity, int requestCode) {
        //startActivityForResult跳转到activity，等待扫描结果
        Intent intent = new Intent(activity, GMCaptureActivity.class);
        intent.setAction("com.google.zxing.client.android.SCAN");
        //设置扫描格式
        intent.putExtra("SCAN_FORMATS", "QR_CODE");
        activity.startActivityForResult(intent, requestCode);
    }
}
