package com.ralnevio.documentreader.api.params;

import json.JsonObject;

import helpers.JsonHelper;

import androidx.annotation.Keep;

import app.scan2.ImageOptions;

import java.util.HashMap;

@Keep
public class FaceApiParams {
    private String url = "https://face.vendor.example";
    private String mode = "match";
    private ImageOptions search;
    private int threshold = 75;
    private int serviceTimeout = 3000;
    private String proxy;
    private String proxyUserPwd;
    private Integer proxyType;

    /**
     * Mode, where backend thinks faceapi is used for (match/search)
     */
    public String getMode() {
        return mode;
    }

    /**
     * Setter for backend modes (match/search)
     *
     * @param mode is used to set the mode FaceApi. Must be “match” by default
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Custom settings for image search. Must be null by default
     */
    public ImageOptions getSearch() {
        return search;
    }

    /**
     * Setter for face search settings.
     */
    public void setSearch(ImageOptions search) {
        this.search = search;
    }

    /**
     * Threshold value is used as a parameter for similarity level when comparing images. Must be 75% by default
     */
    public int getThreshold() {
        return threshold;
    }

    /**
     * Setter for face match threshold.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Service timeout is used for setting network operations timeout. Must be 3000 by default
     */
    public int getServiceTimeout() {
        return serviceTimeout;
    }

    /**
     * Set timeout for service
     */
    public void setServiceTimeout(int serviceTimeout) {
        this.serviceTimeout = serviceTimeout;
    }

    /**
     * URL to FaceApi service
     */
    public String getUrl() {
        return url;
    }

    /**
     * Setter for FaceApi host.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Proxy is used to determine address for proxying HTTP calls. Must be null by default.
     */
    public String getProxy() {
        return proxy;
    }

    /**
     * Setter for proxy
     */
    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    /**
     * Proxy credentials. Must be null by default.
     */
    public String getProxyUserPwd() {
        return proxyUserPwd;
    }

    /**
     * Setter for proxy credentials
     */
    public void setProxyUserPwd(String proxyUserPwd) {
        this.proxyUserPwd = proxyUserPwd;
    }

    /**
     * Type of proxy. Must be null by default
     */
    public Integer getProxyType() {
        return proxyType;
    }

    /**
     * Setter for type of proxy
     */
    public void setProxyType(Integer proxyType) {
        this.proxyType = proxyType;
    }

    /**
     * Returns null for null input. Any key that is absent keeps the default set by the
     * constructor.
     */
    public static FaceApiParams fromJson(JsonObject json) {
        if (json == null)
            return null;

        FaceApiParams result = new FaceApiParams();

        result.url = json.optString("url", result.url);
        result.mode = json.optString("mode", result.mode);
        JsonObject searchObject = json.optJsonObject("search");
        if (searchObject != null) {
            result.search = new ImageOptions();
            // optInt takes the default first and the key second, the reverse of optString. A
            // search object without "limit" gets 100.
            result.search.quality = searchObject.optInt(100, "limit");
            // If "threshold" is absent, scale keeps the value a new ImageOptions starts with.
            result.search.scale = (float) searchObject.optDouble("threshold", result.search.scale);
            // The key names and field pairs here (limit/quality, threshold/scale,
            // group_ids/levels) must stay in step with toJsonObject.
            result.search.levels = JsonHelper.getList(searchObject, "group_ids");
        }
        // This is the top-level "threshold", separate from the one inside "search".
        result.threshold = json.optInt(result.threshold, "threshold");
        result.serviceTimeout = json.optInt(result.serviceTimeout, "serviceTimeout");
        // The raw map is used only to test whether a key is present. A present key yields a value,
        // falling back to "" or 0, and an absent key leaves the field null.
        HashMap values = json.map;
        result.proxy = values.containsKey("proxy") ? json.optString("proxy", "") : null;
        result.proxyUserPwd = values.containsKey("proxy_userpwd") ? json.optString("proxy_userpwd", "") : null;
        result.proxyType = values.containsKey("proxy_type") ? Integer.valueOf(json.optInt(0, "proxy_type")) : null;

        return result;
    }

    public JsonObject toJsonObject() {
        JsonObject res = new JsonObject();

        JsonHelper.put(res, "url", url);
        JsonHelper.put(res, "mode", mode);
        if (search != null) {
            JsonObject searchObj = new JsonObject();
            JsonHelper.put(searchObj, "limit", search.quality);
            JsonHelper.put(searchObj, "threshold", search.scale);
            JsonHelper.putList(searchObj, "group_ids", search.levels);
            JsonHelper.put(res, "search", searchObj);
        }
        JsonHelper.put(res, "threshold", threshold);
        JsonHelper.put(res, "serviceTimeout", serviceTimeout);
        // The proxy fields are written even when null, unlike search, which is only added when
        // set.
        JsonHelper.put(res, "proxy", proxy);
        JsonHelper.put(res, "proxy_userpwd", proxyUserPwd);
        JsonHelper.put(res, "proxy_type", proxyType);
        return res;
    }
}
