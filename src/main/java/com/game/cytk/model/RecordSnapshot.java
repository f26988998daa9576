/*
 * Five public string fields, mutable and null until assigned.
 */
package com.game.cytk.model;

public class RecordSnapshot {
    public String title;
    public String url;
    public String category;
    public String subtitle;
    public String author;
}
