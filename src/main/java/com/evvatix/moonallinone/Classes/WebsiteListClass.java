/*
 * Gson data model for a JSON object that groups sites by category, with one list of SiteClass per
 * category key such as "social_media", "shopping" or "chinese". Gson builds each list from the
 * JSON array under the matching @SerializedName key. A category the server leaves out stays null,
 * so callers must null-check each list before iterating. The getters and setters pass list
 * references straight through, so the object holds whatever list it was last given.
 */
package com.evvatix.moonallinone.Classes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebsiteListClass {
    /**
     * The explicit null makes the default plain: the list is only non-null once Gson finds
     * "social_media" in the JSON or setSocialMedia is called.
     */
    @SerializedName("social_media")
    @Expose
    private List<SiteClass> socialMedia = null;
    @SerializedName("world_news")
    @Expose
    private List<SiteClass> worldNews = null;
    @SerializedName("shopping")
    @Expose
    private List<SiteClass> shopping = null;
    @SerializedName("food")
    @Expose
    private List<SiteClass> food = null;
    @SerializedName("service")
    @Expose
    private List<SiteClass> service = null;
    @SerializedName("education")
    @Expose
    private List<SiteClass> education = null;
    @SerializedName("islamic")
    @Expose
    private List<SiteClass> islamic = null;
    @SerializedName("earning")
    @Expose
    private List<SiteClass> earning = null;
    /**
     * The JSON key uses snake_case ("live_chat") while the field uses camelCase; the annotation is
     * what links them, so the field name alone can change freely.
     */
    @SerializedName("live_chat")
    @Expose
    private List<SiteClass> liveChat = null;
    @SerializedName("entertainment")
    @Expose
    private List<SiteClass> entertainment = null;
    @SerializedName("utility")
    @Expose
    private List<SiteClass> utility = null;
    @SerializedName("sports")
    @Expose
    private List<SiteClass> sports = null;
    @SerializedName("travel")
    @Expose
    private List<SiteClass> travel = null;
    @SerializedName("health")
    @Expose
    private List<SiteClass> health = null;
    @SerializedName("terminal")
    @Expose
    private List<SiteClass> terminal = null;
    @SerializedName("chinese")
    @Expose
    private List<SiteClass> chinese = null;

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's contents too.
     */
    public List<SiteClass> getSocialMedia() {
        return socialMedia;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here.
     */
    public void setSocialMedia(List<SiteClass> socialMedia) {
        this.socialMedia = socialMedia;
    }

    public List<SiteClass> getWorldNews() {
        return worldNews;
    }

    public void setWorldNews(List<SiteClass> worldNews) {
        this.worldNews = worldNews;
    }

    public List<SiteClass> getShopping() {
        return shopping;
    }

    public void setShopping(List<SiteClass> shopping) {
        this.shopping = shopping;
    }

    public List<SiteClass> getFood() {
        return food;
    }

    public void setFood(List<SiteClass> food) {
        this.food = food;
    }

    public List<SiteClass> getService() {
        return service;
    }

    public void setService(List<SiteClass> service) {
        this.service = service;
    }

    public List<SiteClass> getEducation() {
        return education;
    }

    public void setEducation(List<SiteClass> education) {
        this.education = education;
    }

    /**
     * Like every getter here, this can return null when the response had no "islamic" key.
     */
    public List<SiteClass> getIslamic() {
        return islamic;
    }

    public void setIslamic(List<SiteClass> islamic) {
        this.islamic = islamic;
    }

    public List<SiteClass> getEarning() {
        return earning;
    }

    public void setEarning(List<SiteClass> earning) {
        this.earning = earning;
    }

    public List<SiteClass> getLiveChat() {
        return liveChat;
    }

    public void setLiveChat(List<SiteClass> liveChat) {
        this.liveChat = liveChat;
    }

    public List<SiteClass> getEntertainment() {
        return entertainment;
    }

    public void setEntertainment(List<SiteClass> entertainment) {
        this.entertainment = entertainment;
    }

    public List<SiteClass> getUtility() {
        return utility;
    }

    public void setUtility(List<SiteClass> utility) {
        this.utility = utility;
    }

    public List<SiteClass> getSports() {
        return sports;
    }

    public void setSports(List<SiteClass> sports) {
        this.sports = sports;
    }

    public List<SiteClass> getTravel() {
        return travel;
    }

    public void setTravel(List<SiteClass> travel) {
        this.travel = travel;
    }

    public List<SiteClass> getHealth() {
        return health;
    }

    public void setHealth(List<SiteClass> health) {
        this.health = health;
    }

    /**
     * Null when the JSON has no "terminal" key; an empty JSON array gives an empty list instead,
     * so callers can tell the two cases apart.
     */
    public List<SiteClass> getTerminal() {
        return terminal;
    }

    public void setTerminal(List<SiteClass> terminal) {
        this.terminal = terminal;
    }

    public List<SiteClass> getChinese() {
        return chinese;
    }

    /**
     * Passing null here clears the category back to its default state.
     */
    public void setChinese(List<SiteClass> chinese) {
        this.chinese = chinese;
    }
}
