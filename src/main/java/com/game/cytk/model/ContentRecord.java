/*
 * Plain mutable holder of four public string fields, null until assigned.
 */
package com.game.cytk.model;

public class ContentRecord {
    public String title;
    public String url;
    public String code;
    public String author;
}
