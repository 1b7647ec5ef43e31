/*
 * Room entity for one poem row: Room maps each private field to a column through its getter and
 * setter, and gives each inserted row a generated id.
 */
package com.prilania.datapoetry1550.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored poem. Tang and festival sets arrive as title/author/translate/briefAnalysis and
 * title/author/chaodai/fanyi/pingxi; the presenter copies them into name, belong, translation and
 * thought, which the other sets carry themselves.
 */
@Entity
public class PoetryEntity {
    /**
     * With autoGenerate, an insert can leave id at 0, as the tests do, and Room assigns the next
     * key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * DownloadTest expects one type per downloaded set, with the rows in download order, from 唐诗
     * first to 节日类 last.
     */
    private String type;
    /**
     * A home list row is name, two spaces, then belong; DownloadTest looks poems up by this field.
     */
    private String name;
    /**
     * For the festival set, belong holds the author and the dynasty together, as in DownloadTest's
     * 王安石[宋]; for Tang poems it holds the author alone.
     */
    private String belong;
    private String translation;
    private String thought;
    /**
     * title through pingxi keep the source sets' own keys; once the presenter has copied them they
     * duplicate name, belong, translation and thought, and the home tab never reads them.
     */
    private String title;
    private String author;
    private String translate;
    private String briefAnalysis;
    private String chaodai;
    private String fanyi;
    private String pingxi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getThought() {
        return thought;
    }

    public void setThought(String thought) {
        this.thought = thought;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getBriefAnalysis() {
        return briefAnalysis;
    }

    public void setBriefAnalysis(String briefAnalysis) {
        this.briefAnalysis = briefAnalysis;
    }

    public String getChaodai() {
        return chaodai;
    }

    public void setChaodai(String chaodai) {
        this.chaodai = chaodai;
    }

    public String getFanyi() {
        return fanyi;
    }

    public void setFanyi(String fanyi) {
        this.fanyi = fanyi;
    }

    public String getPingxi() {
        return pingxi;
    }

    public void setPingxi(String pingxi) {
        this.pingxi = pingxi;
    }
}
