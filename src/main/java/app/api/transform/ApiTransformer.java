/*
 * Keeps server-sent reference lists in memory for the whole process, shared through one instance.
 * Each public method wraps a request under its own fixed key. On every subscription, kept looks
 * that key up. A stored list is emitted as a fresh copy without running the request. Otherwise the
 * request runs and each list it emits is stored as a copy. Subscriptions made before any list
 * arrives all go to the server.
 */
package app.api.transform;

import com.hjq.tangNet.ui.bean.AdressBean;
import com.hjq.tangNet.ui.bean.AudioItem;
import com.hjq.tangNet.ui.bean.CountryAndCitys;
import com.hjq.tangNet.ui.bean.CountryCode;
import com.hjq.tangNet.ui.bean.OccupationBean;
import com.hjq.tangNet.ui.bean.video.VideoCategory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: keeps the reference lists (countries, phone codes, music, categories, occupations,
 * addresses) once the server has sent them; later requests get a copy of the kept list.
 */
public class ApiTransformer {

    private static final ApiTransformer INSTANCE = new ApiTransformer();

    private final Map<String, List<?>> lists = new ConcurrentHashMap<>();

    public static ApiTransformer getInstance() {
        return INSTANCE;
    }

    public Observable<List<CountryAndCitys>> countryAndCitys(Observable<List<CountryAndCitys>> source) {
        return kept("countryAndCitys", source);
    }

    public Observable<List<CountryCode>> countryCodes(Observable<List<CountryCode>> source) {
        return kept("countryCodes", source);
    }

    public Observable<List<AudioItem>> audioItems(Observable<List<AudioItem>> source) {
        return kept("audioItems", source);
    }

    public Observable<List<VideoCategory>> videoCategories(Observable<List<VideoCategory>> source) {
        return kept("videoCategories", source);
    }

    public Observable<List<OccupationBean>> occupations(Observable<List<OccupationBean>> source) {
        return kept("occupations", source);
    }

    public Observable<List<AdressBean>> addresses(Observable<List<AdressBean>> source) {
        return kept("addresses", source);
    }

    /**
     * The unchecked casts hold because each key is written and read only by one method, with one
     * element type.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable<List<T>> kept(String key, Observable<List<T>> source) {
        return Observable.defer(() -> {
            List<T> list = (List<T>) lists.get(key);
            if (list != null) {
                // Copying means a caller that adds or removes items leaves the kept list
                // unchanged.
                return Observable.just((List<T>) new ArrayList<>(list));
            }
            // Only emitted lists are stored, so after an error the next subscription asks the
            // server again.
            return source.doOnNext(result -> lists.put(key, new ArrayList<>(result)));
        });
    }
}
