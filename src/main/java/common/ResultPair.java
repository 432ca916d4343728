package common;

/**
 * 一对结果值（如：请求码 + 数据）
 */
public class ResultPair<F, S> {
    public final F first;
    public final S second;

    public ResultPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
