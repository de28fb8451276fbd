package com.umeng.socialize.media;

/**
 * Stand-in for Umeng share's web link (obfuscated name k): the URL with its title, description and
 * thumbnail. Its text (title, description, URL on their own lines) is what a share sends.
 */
public class k {
    private final String url;
    private String title;
    private String description;
    private h_2 thumb;

    public k(String url) {
        this.url = url;
    }

    /** 标题 */
    public void l(String title) {
        this.title = title;
    }

    /** 缩略图 (a text share carries no picture) */
    public void k(h_2 thumb) {
        this.thumb = thumb;
    }

    /** 描述 */
    public void j(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (String line : new String[]{title, description, url}) {
            if (line != null && !line.isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        return text.toString();
    }
}
