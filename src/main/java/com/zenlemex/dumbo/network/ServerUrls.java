/*
 * Resolves the base URLs for the API and for getYmfUrl from a fixed environment key; a system
 * property, when set, overrides both. The two getters switch on the same key, but their tables
 * differ. Key 2 has an entry only in getYmfUrl, so getApiUrl returns an empty string for it, as
 * both getters do for any unknown key.
 */
package com.zenlemex.dumbo.network;

public class ServerUrls {

    // Key of the server environment used by getApiUrl and getYmfUrl
    private static String environment = "0";

    // A local stand-in server: when the system property dumbo.server.url is set, both getters
    // return it instead of the environment's address.
    private static final String SERVER_URL_PROPERTY = "dumbo.server.url";

    public static String getApiUrl() {
        // The property is read twice. When it is unset and environment keeps its initial value
        // "0", the case "0" address is returned.
        if (System.getProperty(SERVER_URL_PROPERTY) != null) {
            return System.getProperty(SERVER_URL_PROPERTY);
        }
        // Stays empty when no case matches; Retrofit's baseUrl rejects an empty value when
        // RetrofitHolder builds its instance.
        String apiUrl = "";
        switch (environment) {
            case "0":
                apiUrl = "https://api.merchant.example";
                break;
            case "1":
                apiUrl = "http://api-staging.merchant-test.example";
                break;
            case "3":
                apiUrl = "http://api-test.merchant-test.example";
                break;
            case "4":
                apiUrl = "http://192.168.2.130:9121";
                break;
        }

        return apiUrl;
    }

    public static String getYmfUrl() {
        if (System.getProperty(SERVER_URL_PROPERTY) != null) {
            return System.getProperty(SERVER_URL_PROPERTY);
        }
        String ymfUrl = "";
        // Unlike getApiUrl, this table covers key 2. Key 4 gives the same address in both tables,
        // while key 3 gives a different one here.
        switch (environment) {
            case "0":
                ymfUrl = "https://qr.merchant.example";
                break;
            case "1":
                ymfUrl = "https://qr-staging.merchant-test.example";
                break;
            case "2":
                ymfUrl = "http://203.0.113.10:9122";
                break;
            case "3":
                ymfUrl = "http://203.0.113.10:19121";
                break;
            case "4":
                ymfUrl = "http://192.168.2.130:9121";
                break;
        }

        return ymfUrl;
    }

}
