/*
 * Holds the API's base address and builds SOService instances against it through RetrofitClient.
 */
package com.evvatix.moonallinone.Api;

public class ApiUtils {
    public static final String BASE_URL = "https://backend.example/api/index.php/";

    public static SOService getSOService(){
        return RetrofitClient.getClient(BASE_URL).create(SOService.class);
    }
}
