package net.ralderex.censornet.modules;

import com.elvitec.msdk.config.ParamsProvider;

import java.util.Map;

import net.ralderex.censornet.api.ApiHeaders;

/**
 * The app's part of the request setup: hands the API headers to the SDK's service client.
 */
public class AppModule implements ParamsProvider {
    private final ApiHeaders headers = new ApiHeaders();

    @Override
    public Map<String, String> getParams() {
        return headers.getParams();
    }
}
