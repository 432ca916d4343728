/*
 * Turns a loaded web page into a one-page PDF and opens a share chooser for it. Requests whose URL
 * contains a fixed path are queued by the web client. When progress first reaches 100, the chrome
 * client shows a loading tip, and after 5 seconds it forces the image stage. Queued images are
 * fetched one at a time, and once the queue is empty a screenshot runs after 1500 ms. The
 * screenshot first draws the whole measured page into one bitmap, and if that throws or yields no
 * PDF, it stitches viewport-sized blocks instead; three flags make each stage start only once.
 */
package com.dorlevik.mobilefieldwork.ui.web.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView

import com.honghai.ehr.R
import com.umeng.analytics.MobclickAgent

import common.EXTRA

import app.localization.LocalizedStrings

import app.log2.Logger

import app.util.FileHelper
import app.util.FileUtils
import app.util.ImageUtils

import java.io.File
import java.io.FileOutputStream

import request.HttpRequest

import com.dorlevik.mobilefieldwork.http.HttpHelper

import app.transfer.TransferListener

import async.AsyncRunner
import async.BackgroundTask

import network.HttpError

import webview.JsBridgeWebViewClient

import callback.ResultCallback

import kotlin.math.ceil

/**
 * 浏览器WebView组件Fragment
 */
class H5ScreenShotWebViewFragment : H5BaseWebViewFragment() {
    /**
     * Lets the delayed tip and timeout be scheduled only on the first report of 100, since
     * progress can reach 100 more than once.
     */
    private var mPageFinished = false            // 页面加载是否完成
    /**
     * Set once and never cleared, so only one download chain runs. Links queued while that chain
     * is running are still fetched, because each step rereads the list.
     */
    private var mImageDownloadStarted = false    // 页面内的图片是否开始下载
    /**
     * Set once and never cleared, so only the first request for a screenshot schedules a capture.
     */
    private var mScreenShotStarted = false       // 是否开始执行页面的快照截图
    /**
     * Used as the back button text and as the PDF file name. An empty value falls back to the
     * close text and a timestamped name.
     */
    private var mTitleText = ""
    /**
     * First-in, first-out queue: downloadNextImage removes the head on each step and starts the
     * screenshot when the queue is empty.
     */
    private val mImageLinkList = arrayListOf<String>() //待下载图片链接列表
    /**
     * Detects the end of page loading so the image-download and screenshot stages can begin.
     */
    private inner class ProgressChromeClient : WebChromeClientImpl() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                Logger.debug("[webview] 页面加载进度已完成.")
                if (!mPageFinished) {
                    Logger.debug("[webview] 页面加载进度已完成222")
                    runDelayed({ showGeneratingPdfTip() }, 0)
                    //5秒后未及时进入快照截屏阶段，则强制执行截屏
                    runDelayed({ onPageLoadTimeout() }, 5000)
                }
                mPageFinished = true
            }
        }

        private fun showGeneratingPdfTip() {
            showLoadingText("正在生成PDF文件，请稍候")
        }

        // If no matching link was intercepted, this call finds the queue empty and goes straight
        // to the screenshot. If downloads have already started, it returns early.
        private fun onPageLoadTimeout() {
            Logger.debug("[webview] 页面加载进度已完成333")
            startDownloadingImages()
        }
    }

    /**
     * Watches resource requests to collect image links that must be downloaded before the capture.
     */
    private inner class ImageLinkWebViewClient : JsBridgeWebViewClient() {
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            val reqUrl = request.url.toString()
            if (reqUrl.contains("/AcmeSuite/PtFjk")) {
                // 若是需要下载的图片链接，存入待下载列表
                mImageLinkList.add(reqUrl)
                Logger.debug("[imageLink] 发现页面内有新图片需下载. mImageLinkList.size = ${mImageLinkList.size}")
                // 开始批量下载图片
                startDownloadingImages()
            }
            // The request still goes on to the base client, so the page loads the image as usual;
            // the download is a separate fetch into the cache folder.
            return super.shouldInterceptRequest(view, request)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, a WebView draws only the visible part, so the whole-page capture would
        // miss everything offscreen. It has to run before any WebView is created.
        WebView.enableSlowWholeDocumentDraw() // 创建前调用一下
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBackTV = view.findViewById<TextView>(R.id.webview_title_back_tv)
        val closeText = LocalizedStrings.getResourceText(R.string.rs_base_closed)
        arguments?.let {
            mTitleText = it.getString(EXTRA.Web.TITLE_TXT, "")
        }
        titleBackTV.text = (if (!TextUtils.isEmpty(mTitleText)) mTitleText else closeText)
        // 返回按钮
        titleBackTV.setOnClickListener { view ->
            activity?.finish()
        }

        // 网页组件设置
        val webView = getWebView()
        // Scrollbars are turned off so they are not drawn into the captured bitmaps.
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = ImageLinkWebViewClient()
        webView.webChromeClient = ProgressChromeClient()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 启动截屏（整页）操作
     */
    fun captureWholePage(webView: WebView) {
        // 构建高度参数
        val originalLeft = webView.left
        // The original bounds are saved so both fallback paths can restore them. Segmented capture
        // reads webView.height as the viewport height and would otherwise get the full content
        // height.
        val originalTop = webView.top
        val originalRight = webView.right
        val originalBottom = webView.bottom
        // An UNSPECIFIED measure lets the view report its full content size. Laying it out at that
        // size makes draw() cover the whole page.
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        webView.layout(0, 0, webView.measuredWidth, webView.measuredHeight)

        // 内容宽高度
        val webviewWidth = webView.measuredWidth
        val totalHeight = webView.measuredHeight
        try {
            Logger.debug("webviewWidth = $webviewWidth, totalHeight = $totalHeight")
            webView.setDrawingCacheEnabled(true)
            webView.buildDrawingCache()

            // 做一次性截屏操作
            val screenshot = Bitmap.createBitmap(webviewWidth, totalHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(screenshot)
            webView.draw(canvas)
            // 生成PDF文件
            AsyncRunner.execute(object : BackgroundTask<String>() {

                override fun doInBackground(vararg params: Any?): String {
                    Logger.debug("一次性屏幕快照截图成功，开始生成PDF文件")
                    // The bitmap is recycled only after the PDF has been written from it.
                    val pdfFilePath = createPdfFile(screenshot)
                    screenshot.recycle()
                    return pdfFilePath
                }

                override fun onPostExecute(result: String?) {
                    webView.setDrawingCacheEnabled(false)
                    // An empty result means createPdfFile failed. In that case the layout is
                    // restored and segmented capture is tried; the loading text stays on until
                    // that path finishes.
                    if (!TextUtils.isEmpty(result)) {
                        Logger.debug("一次性屏幕快照文件生成成功，开始分享PDF文件")
                        dismissLoading()
                        shareFile(result!!)
                    } else {
                        Logger.debug("一次性屏幕快照文件生成失败，尝试分屏截取屏幕快照")
                        webView.layout(originalLeft, originalTop, originalRight, originalBottom)
                        captureInSegments(webView)
                    }
                }
            })
        } catch (e: Throwable) {
            // Catches any Throwable, including an OutOfMemoryError from createBitmap, so the
            // segmented fallback still runs.
            webView.setDrawingCacheEnabled(false)
            Logger.error("[webview] 一次性截图保存功能异常，尝试分屏截取屏幕快照", e)
            // 一次性截屏发生异常时，尝试采用分屏截屏处理方式
            webView.layout(originalLeft, originalTop, originalRight, originalBottom)
            captureInSegments(webView)
            // 友盟记录
            val eventMap = HashMap<String, String>()
            eventMap["one_shot"] = "一次性截取快照异常. $e"
            // Reports the failure to analytics under the same event name that createPdfFile uses.
            MobclickAgent.onEventObject(context, "pdf_save_share", eventMap)
        }
    }

    /**
     * 开始分屏截取屏幕快照
     */
    private fun captureInSegments(webView: WebView) {
        val width = webView.width
        val height = webView.height
        // contentHeight is in CSS pixels, and scale converts it to screen pixels. For example,
        // 2000 × 2.625 gives 5250.
        val totalHeight = (webView.contentHeight * webView.scale).toInt()
        // With totalHeight 5250 and a viewport height of 1920, the block count is ceil(2.734) = 3.
        val blockCount = ceil((1.0 * totalHeight / height)).toInt()

        // One full-height bitmap receives every block at its own Y offset.
        val pageBitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(pageBitmap)
        captureBlocks(webView, blockCount, 0, width, height, totalHeight, canvas, object : ResultCallback<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                AsyncRunner.execute(object : BackgroundTask<String>() {
                    override fun doInBackground(vararg params: Any?): String {
                        Logger.debug("分屏截取屏幕快照截图成功，开始生成PDF文件")
                        val pdfFilePath = createPdfFile(pageBitmap)
                        pageBitmap.recycle()
                        return pdfFilePath
                    }

                    // The loading text is dismissed on both outcomes, because this is the last
                    // capture attempt.
                    override fun onPostExecute(result: String?) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(result)) {
                            Logger.debug("分屏屏幕快照文件生成成功，开始分享PDF文件")
                            shareFile(result!!)
                        } else {
                            showToast("文件生成失败，无法进行分享")
                        }
                    }
                })
            }

            override fun onFailure(desc: Any) {
                dismissLoading()
                showToast("文件生成异常，无法进行分享")
                Logger.debug("分屏截取屏幕快照文件生成异常. $desc")
            }
        })
    }

    private fun captureBlocks(webView: WebView, blockCount: Int, index: Int, webviewWidth: Int, webviewHeight: Int, totalHeight: Int, canvas: Canvas, callback: ResultCallback<Boolean>) {
        // The recursion ends after the last block has been drawn. Success is reported only then,
        // and no earlier.
        if (index >= blockCount) {
            callback.onSuccess(true)
            return
        }

        val currentY = index * webviewHeight
        // The last block is shorter. With 5250 and 1920, index 2 gives currentY 3840 and a
        // blockHeight of min(1920, 1410) = 1410.
        val blockHeight = Math.min(webviewHeight, totalHeight - currentY)
        Logger.debug("index = $index, currentY = $currentY, blockHeight = $blockHeight")

        // 滚动到当前位置
        webView.scrollTo(0, currentY)

        // The 300 ms wait gives the WebView time to repaint after scrolling. The next block is
        // only scheduled from inside this runnable, so blocks are captured strictly in sequence.
        runDelayed(Runnable {
            var failed = false
            try {
                webView.setDrawingCacheEnabled(true)
                webView.buildDrawingCache()
                val viewportBitmap = webView.getDrawingCache()
                if (viewportBitmap != null) {
                    // The WebView cannot scroll past totalHeight − height, which is 3330 in the
                    // example, so the last viewport shows rows 3330–5250. The wanted rows
                    // 3840–5250 are therefore the bottom 1410 rows, starting at 1920 − 1410 = 510.
                    val currentBitmap = Bitmap.createBitmap(viewportBitmap, 0, if (index == blockCount - 1) webviewHeight - blockHeight else 0, webviewWidth, blockHeight)
                    canvas.drawBitmap(currentBitmap, 0f, currentY.toFloat(), null)

                    currentBitmap.recycle()
                } else {
                    // A null cache leaves that strip of the page bitmap blank, but the chain
                    // continues.
                    Logger.debug("当前($index)block为null.");
                }
                // Disabling the cache drops it, so the next block builds a fresh one after its
                // scroll.
                webView.setDrawingCacheEnabled(false)
            } catch (e: Exception) {
                failed = true
            }
            if (failed) {
                // Any exception stops the chain, and the remaining blocks are not captured.
                callback.onFailure("保存第${index}屏快照异常.")
            } else {
                captureBlocks(webView, blockCount, index + 1, webviewWidth, webviewHeight, totalHeight, canvas, callback)
            }
        }, 300)
    }

    private fun startDownloadingImages() {
        // Both the 5-second timeout and every intercepted link call this method, so only the first
        // call starts the chain.
        if (mImageDownloadStarted) {
            Logger.debug("[imageLink] 已开始下载页面内的图片.")
            return
        }

        Logger.debug("[imageLink] 开始下载页面内的图片.")
        mImageDownloadStarted = true
        // 开始下载
        downloadNextImage()
    }

    private fun startScreenShot() {
        if (mScreenShotStarted) {
            Logger.debug("[imageLink] 已开始执行页面快照截图.")
            return
        }
        Logger.debug("[imageLink] 开始执行页面快照截图.")
        mScreenShotStarted = true
        // 启动第一次截屏动作，等待1500ms, 让UI进一步渲染
        runDelayed({ runWholePageScreenShot() }, 1500)
    }

    private fun runWholePageScreenShot() {
        val webView = getWebView()
        captureWholePage(webView)
    }

    /**
     * 创建PDF文件
     */
    private fun createPdfFile(pageBitmap: Bitmap): String {
        var screenshot = pageBitmap
        try {
            // Integer division scales to two-thirds. For example, 1080 becomes 1080/3*2 = 720, and
            // 5250 becomes 1750*2 = 3500.
            val newWidth = (screenshot.width / 3 * 2)
            val newHeight = (screenshot.height / 3 * 2)
            val newPageBitmap = ImageUtils.scaleBitmap(screenshot, newWidth, newHeight);
            // If scaling returns null or throws, the unscaled bitmap is used.
            if (newPageBitmap != null) {
                screenshot = newPageBitmap
            }
        } catch (e: Exception) {
            Logger.error("压缩webview快照图片异常.", e)
            // 更新错误日志
            val eventMap = HashMap<String, String>()
            eventMap["pdf_compress"] = "压缩webview快照图片异常. $e"
            MobclickAgent.onEventObject(context, "pdf_save_share", eventMap)
        }

        // 执行生成PDF文档的情况
        val document = PdfDocument()
        // The single page is sized exactly to the bitmap, so the whole screenshot fits on page 1.
        val pageInfo = PdfDocument.PageInfo.Builder(screenshot.width, screenshot.height, 1).create()
        val page = document.startPage(pageInfo)
        // 绘制页面
        val canvas = page.canvas
        canvas.drawBitmap(screenshot, 0F, 0F, null)
        // 结束页面
        document.finishPage(page)
        // 文件存储路径
        val savedPDFFilePath: String
        try {
            // 创建文件夹
            val saveDir = File(FileUtils.getCacheDir(context), "pdfshare")
            // mkdir returns false when the folder already exists or a parent is missing. mkdirs
            // covers the second case.
            val mkdir = saveDir.mkdir()
            if (!mkdir) {
                saveDir.mkdirs()
            }
            // 生成文件
            val fileName = if (!TextUtils.isEmpty(mTitleText)) "${mTitleText}.pdf" else "pdf_${System.currentTimeMillis()}.pdf"
            val file = File(saveDir, fileName)
            val output = FileOutputStream(file)
            document.writeTo(output)
            output.close()
            Logger.debug("PDF保存成功")
            savedPDFFilePath = file.absolutePath
        } catch (e: Exception) {
            Logger.error("PDF保存失败", e)
            // 更新错误日志
            val eventMap = HashMap<String, String>()
            eventMap["pdf_save"] = "PDF保存失败. $e"
            MobclickAgent.onEventObject(context, "pdf_save_share", eventMap)
            // An empty string signals failure, and callers check it with isEmpty.
            return ""
        } finally {
            // The document is closed on both the success and failure paths.
            document.close()
        }
        return savedPDFFilePath
    }

    /**
     * 分享文件
     */
    private fun shareFile(path: String) {
        val dataType: String = FileHelper.getMimeType(path)
        if ("*/*" == dataType) {
            showToast(LocalizedStrings.translateValue("暂不支持分享此文件类型"))
            return
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = dataType
        // The file is passed as a content URI, and the flag on the next line grants the receiving
        // app read access to it.
        intent.putExtra(Intent.EXTRA_STREAM, FileHelper.getUriForFile(context, path))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startActivity(Intent.createChooser(intent, LocalizedStrings.translateValue("分享文件")))

        // 关闭当前Activity
        activity?.finish()
    }

    /**
     * 递归下载图片链接队列中待下载的图片
     */
    private fun downloadNextImage() {
        // Reaching an empty queue, whether at the start or after the last download, moves on to
        // the screenshot stage.
        if (mImageLinkList.isEmpty()) {
            Logger.debug("[imageLink] 页面内所有图片都已下载完成.")
            // 图片下载完成，则开始执行快照截图
            startScreenShot()
            return
        }

        // The head is removed before the request starts, so the same link is not fetched twice by
        // this chain.
        val imgLink = mImageLinkList[0]
        mImageLinkList.remove(imgLink)
        // 创建文件夹
        val saveDir = File(FileUtils.getCacheDir(context), "pdfshare")
        val mkdir = saveDir.mkdir()
        if (!mkdir) {
            saveDir.mkdirs()
        }
        // 开始下载
        val builder = HttpRequest.RequestBuilder(imgLink)
        // The success and error callbacks do nothing. Only onFinish advances the chain, so a
        // failed image does not block the capture.
        HttpHelper.sendRequestToPath(context, builder, saveDir.absolutePath, object : TransferListener {
            override fun onSuccess(path: String?) {
            }

            override fun onError(error: HttpError?) {
            }

            override fun onProgress(currentLen: Long, totalLen: Long, fileName: String?) {
            }

            override fun onFinish() {
                downloadNextImage()
            }
        })
    }
}
