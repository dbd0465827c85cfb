/*
 * Holds one article's data: headline, date, URL, narrow and wide image URLs, id, tags and brief.
 * The image setters turn an empty string into null so callers can test for a missing image with a
 * null check. The full constructor stores its arguments directly, so empty strings passed there
 * are not turned into null.
 */
package com.zenbelix.cmsnow.model;

public class Articles {
    private String headline,tags,wideimages,brief;
    private String url,images;
    private int article_id;
    private String date;



    public Articles() {
    }



    /**
     * This constructor does no empty-to-null conversion, unlike setImages and setWideImages.
     */
    public Articles(String headline, String date,String url,String images, int article_id,String tags, String brief,String wideimages) {
        this.headline = headline;
        this.date = date;
        this.url = url;
        this.images = images;
        this.article_id = article_id;
        this.tags = tags;
        this.brief = brief;
        this.wideimages = wideimages;


    }



    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImages() {
        return images;
    }



    /**
     * A null argument throws NullPointerException from length(). An empty string is stored as
     * null, which ArticleListAdapter reads as "no image".
     */
    public void setImages(String images) {

        if(images.length() > 0) {
            this.images = images;
        } else {
            this.images = null;
        }
    }

    public int getArticleId() {
        return article_id;
    }

    public void setArticleId(int article_id) {
        this.article_id = article_id;
    }


    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }



    public String getWideImages() {
        return wideimages;
    }



    /**
     * Follows the same rule as setImages: empty becomes null and null throws.
     */
    public void setWideImages(String wideimages) {

        if(wideimages.length() > 0) {
            this.wideimages = wideimages;
        } else {
            this.wideimages = null;
        }
    }


    public String getBrief() {
        return brief;
    }



    /**
     * Stored as given, with no empty-to-null conversion.
     */
    public void setBrief(String brief) {

        this.brief = brief;
        }
    }
