package response;

import java.util.ArrayList;

/**
 * 服务端列表返回数据 {state, meg, result: [...]}
 */
public class ListResponse<T> {
    public String state;
    public String meg;
    public ArrayList<T> result;

    @Override
    public String toString() {
        return "ListResponse{state=" + state + ", meg=" + meg + ", result=" + result + '}';
    }
}
