/*
 * Robolectric shadow for PdfRenderer and its Page, whose native code does not run on the JVM. The
 * constructor reads the whole file, requires the %PDF- header and records the size of each page
 * object PAGE matches. getPageCount, openPage and the Page size getters all read that list.
 * openPage builds the Page through its real constructor by reflection, so ShadowPage's constructor
 * runs with the renderer and index and extracts the renderer's shadow to find its size.
 */
package braletro.mmit.com.formulary.fragments;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test-only shadow: PdfRenderer's native code does not run on a JVM. It reads the document's page
 * objects and their MediaBox sizes (in points, as PdfRenderer reports them); render leaves the
 * bitmap as the caller prepared it.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * Matches "/Type /Page" (\b rules out "/Pages") followed, with no '>' in between, by a
     * MediaBox of four numbers; groups 1 to 4 are the lower-left x and y and the upper-right x and
     * y.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b[^>]*?/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*\\]");

    @RealObject
    private PdfRenderer realRenderer;
    private final List<int[]> pageSizes = new ArrayList<>();
    private boolean closed;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        // ISO-8859-1 maps each byte to exactly one char, so binary streams decode without error.
        String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-"))
            throw new IOException("file not in PDF format or corrupted");
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            // Width is x2 - x1 and height is y2 - y1, each rounded: [0 0 612 792] gives 612 by
            // 792.
            pageSizes.add(new int[]{
                    Math.round(Float.parseFloat(m.group(3)) - Float.parseFloat(m.group(1))),
                    Math.round(Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2)))});
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Throws for a closed renderer or an index outside the recorded pages.
        if (closed || index < 0 || index >= pageSizes.size())
            throw new IllegalStateException("page " + index + " not in document");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // The index was checked by openPage, so get finds the size the renderer's constructor
            // recorded.
            size = ((ShadowPdfRenderer) Shadow.extract(renderer)).pageSizes.get(index);
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Nothing is drawn; only a recycled bitmap is rejected.
            if (destination.isRecycled())
                throw new IllegalArgumentException("bitmap recycled");
        }

        @Implementation
        protected void close() {
        }
    }
}
