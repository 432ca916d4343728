package com.dorlevik.mobilefieldwork.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.http.HttpHelper;

import java.io.File;
import java.io.IOException;

import app.common.AppSessionManager;
import app.dialog.WatermarkDrawable;
import app.localization.LocalizedStrings;
import app.log2.Logger;
import app.transfer.TransferListener;
import app.util.FileUtils;
import app.util.IntentKeys;
import http.HttpError;
import http.HttpRequest;

/**
 * PDF浏览：下载PDF文件后按页显示
 * 参数：IntentKeys.EXTRA_DATA PDF地址，isShowPageNum 是否显示页码，isShowWatermark 是否显示水印
 */
public class PdfBrowserFragment extends WqbBaseFragment {

    public RecyclerView pdfView = null;
    public TextView pageTv = null;
    public ImageView watermarkImg = null;

    public ParcelFileDescriptor fileDescriptor = null;
    public PdfRenderer pdfRenderer = null;
    public int pageCount = 0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pdf_browser_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pdfView = view.findViewById(R.id.pdf_browser_pdf_view);
        pageTv = view.findViewById(R.id.pdf_browser_page_tv);
        watermarkImg = view.findViewById(R.id.pdf_browser_watermark_img);

        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String pdfUrl = args.getString(IntentKeys.EXTRA_DATA);
        boolean isShowPageNum = args.getBoolean("isShowPageNum", true);
        boolean isShowWatermark = args.getBoolean("isShowWatermark", true);

        pageTv.setVisibility(isShowPageNum ? View.VISIBLE : View.GONE);
        if (isShowWatermark) {
            WatermarkDrawable wmDrawable = new WatermarkDrawable();
            wmDrawable.setText(AppSessionManager.Companion.getInstance().getWaterContent());
            watermarkImg.setBackground(wmDrawable);
        } else {
            watermarkImg.setVisibility(View.GONE);
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pdfView.setLayoutManager(layoutManager);
        pdfView.setAdapter(new PdfPageAdapter());
        pdfView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                showPageNum(layoutManager.findFirstVisibleItemPosition());
            }
        });

        Logger.debug("pdfUrl = " + pdfUrl);
        if (!TextUtils.isEmpty(pdfUrl)) {
            downloadPdf(pdfUrl);
        }
    }

    /**
     * 下载PDF到缓存目录
     */
    public void downloadPdf(String pdfUrl) {
        String fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "browser.pdf";
        }
        File saveFile = new File(FileUtils.getCacheDir(getActivity()), fileName);

        showLoading();
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(pdfUrl);
        HttpHelper.sendRequestToPath(getActivity(), builder, saveFile.getAbsolutePath(), new TransferListener() {
            @Override
            public void onError(HttpError error) {
                Logger.error("downloadPdf error", error);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        showToast(LocalizedStrings.getResourceText(R.string.wqb_file_save_faile));
                    }
                });
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize, String progressStr) {
            }

            @Override
            public void onSuccess(final String fileAbsPath) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        openPdf(new File(fileAbsPath));
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });
    }

    public void runOnMain(Runnable task) {
        if (getActivity() != null && isAdded()) {
            getActivity().runOnUiThread(task);
        }
    }

    /**
     * 打开PDF文件并显示
     */
    public void openPdf(File pdfFile) {
        closePdf();
        try {
            fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
            pageCount = pdfRenderer.getPageCount();
        } catch (IOException | RuntimeException e) {
            Logger.error("openPdf error", e);
            closePdf();
            showToast(LocalizedStrings.getResourceText(R.string.wqb_file_open_faile));
        }
        pdfView.getAdapter().notifyDataSetChanged();
        showPageNum(0);
    }

    public void showPageNum(int position) {
        if (pageCount > 0 && position >= 0) {
            pageTv.setText((position + 1) + "/" + pageCount);
        }
    }

    public void closePdf() {
        pageCount = 0;
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (IOException e) {
            Logger.error("closePdf error", e);
        }
        pdfRenderer = null;
        fileDescriptor = null;
    }

    @Override
    public void onDestroyView() {
        closePdf();
        super.onDestroyView();
    }

    /**
     * 将第position页绘制成图片
     */
    public Bitmap renderPage(int position, int width) {
        PdfRenderer.Page page = pdfRenderer.openPage(position);
        int bmpWidth = width > 0 ? width : page.getWidth();
        int bmpHeight = Math.max(1, bmpWidth * page.getHeight() / Math.max(1, page.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        return bitmap;
    }

    public class PdfPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView pageImg = new ImageView(parent.getContext());
            pageImg.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pageImg.setAdjustViewBounds(true);
            return new RecyclerView.ViewHolder(pageImg) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView).setImageBitmap(renderPage(position, pdfView.getWidth()));
        }

        @Override
        public int getItemCount() {
            return pdfRenderer == null ? 0 : pageCount;
        }
    }
}
