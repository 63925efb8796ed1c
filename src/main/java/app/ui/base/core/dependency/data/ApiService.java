/*
 * Holds the account server's api interface for the data source, in one final field.
 */
package app.ui.base.core.dependency.data;

import com.weltenex.sd.jy.mvp.model.http.api.MyApis;

/**
 * The remote side of the data source.
 */
public class ApiService {
    public final MyApis apis;

    public ApiService(MyApis apis) {
        this.apis = apis;
    }
}
