/*
 * Renders text as a QR code bitmap. ZXing encodes the content into a BitMatrix of the requested
 * size, and each cell becomes a black or white ARGB pixel. Empty content or an encoding failure
 * returns null.
 */
package com.game.app.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.util.HashMap
import kotlin.jvm.JvmStatic

/**
 * 二维码生成工具类
 */
object ZxingUtils {

    /**
     * 生成二维码
     * @param content 二维码内容
     * @param width 二维码宽度
     * @param height 二维码高度
     * @return 生成的bitmap(如果出错返回null
     */
    @JvmStatic
    fun generateQrcodeBitmap(content:String?, width: Int, height: Int): Bitmap?{
        if (TextUtils.isEmpty(content)) {
            return null
        }

        val writer = QRCodeWriter()
        var matrix: BitMatrix? = null
        try {
            val hints = HashMap<EncodeHintType, Any>()
            // Encodes the text as UTF-8 bytes instead of the library's default charset.
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        if (matrix == null) {
            return null
        }

        // The buffer is row-major, so pixel (x, y) sits at y*width+x; for example, (3, 1) in a
        // 200-wide image is index 203.
        val pixels = IntArray(width* height)
        for(x in 0 until width){
            for(y in 0 until height){
                if(matrix[x, y]){
                    pixels[y*width+x] = Color.BLACK
                }else{
                    pixels[y*width+x] = Color.WHITE
                }
            }
        }

        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
