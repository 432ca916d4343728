/*
 * Checked exception that pairs a page number with the underlying cause it wraps.
 */
package app.error;

/**
 * @description: 自定义异常：表示在指定页面执行操作时发生错误
 **/
public class PageException extends Exception {

	private final int page;  // 发生异常的页面编号

	public PageException(int page, Throwable e) {
		super(e);       // 调用父类构造函数，传递原始异常
		this.page = page;
	}

	public int getPage() {
		return page;
	}
}
