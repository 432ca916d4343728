/*
 * Receives the place the user picked from the list, or a request to refresh it.
 */
package attendance.dialog;

import com.baidu.mapapi.search.core.PoiInfo;

public interface LocationPickListener {

    void onLocationSelected(PoiInfo location);

    void onRefresh();
}
