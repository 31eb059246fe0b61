/*
 * save takes the requisites string from the subclass, draws it as a QR bitmap, writes it as a PNG
 * file on the io scheduler, and delivers the File to the view on the main thread through PmSub.
 * The checked WriterException and IOException are wrapped in RuntimeException so they travel down
 * the stream as errors rather than escaping the lambda. The file goes to the app's external files
 * directory, which must exist or be creatable.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import ru.fenrivex.physical.ui.base.Presenter;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Draws the product's requisites string as a QR code and saves it as a PNG file, for the payer's
 * banking app to scan.
 */
public abstract class AbstractSaveQrRequisitesPresenter<T> extends Presenter<AbstractSaveQrRequisitesAction<T>> {

    /**
     * Requested width and height in pixels; the bitmap takes the size of the matrix the writer
     * returns.
     */
    static final int QR_SIZE = 512;

    /**
     * The requisites in the payment QR format ("ST00012|Name=...|").
     */
    protected abstract Observable<String> getQrString(T product);

    Subscription save(T product, String fileName) {
        return getQrString(product)
                .map(text -> {
                    try {
                        // Encoding comes first and writing second, both inside the same map step
                        // on the io thread.
                        return write(encode(text), fileName);
                    } catch (WriterException | IOException e) {
                        throw new RuntimeException(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(toMainThread())
                .subscribe(new PmSub<File>() {
                    @Override
                    protected void callOnNext(AbstractSaveQrRequisitesAction<T> view, File file) {
                        view.onQrSaved(file);
                    }
                });
    }

    private static Bitmap encode(String text) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // UTF-8 lets non-Latin names in the requisites encode; the margin is a quiet zone of 2
        // modules around the code.
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        // ARGB_8888 gives 4 bytes per pixel, so a 512 by 512 bitmap takes about 1 MB in memory.
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // One setPixel call per pixel: 262,144 calls for a 512 by 512 matrix, done off the
                // main thread.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private File write(Bitmap bitmap, String fileName) throws IOException {
        // Null means external storage is not available; a missing directory is created, and if
        // that fails the write is refused with an IOException.
        File parent = getViewContext().getExternalFilesDir(null);
        if (parent == null || !(parent.exists() || parent.mkdirs())) {
            throw new IOException("No storage for " + fileName);
        }
        File file = new File(parent, fileName);
        // The stream is closed by try-with-resources even if compress throws; PNG is lossless, so
        // the quality of 100 has no effect.
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return file;
    }
}
