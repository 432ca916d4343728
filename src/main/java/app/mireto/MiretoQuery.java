/*
 * Serializable pair of one MiretoRecord and a date string; toString prints both and nests the
 * record's own toString.
 */
package app.mireto;

import java.io.Serializable;

public class MiretoQuery implements Serializable {
    public MiretoRecord mireto;

    public String date;

    @Override
    public String toString() {
        return "WorkAdjustQueryBean{" +
                "mireto=" + mireto +
                ", date='" + date + '\'' +
                '}';
    }
}
