// Stand-in for the share SDK's web page to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        // No share card is built here, so the title is not needed.
    }

    public void setDescription(String description) {
        // No share card is built here, so the description is not needed.
    }
}
