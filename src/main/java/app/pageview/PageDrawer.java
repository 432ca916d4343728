/*
 * Contract for drawing one page onto a Canvas at a given width, height and page index.
 */
package app.pageview;

import android.graphics.Canvas;

/**
 * 页面渲染接口 (Interface)
 */
public interface PageDrawer {
    void draw(Canvas canvas, float pageWidth, float pageHeight, int pageIndex);
}
