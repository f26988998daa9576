/*
 * Six public mutable string fields, each null until assigned directly.
 */
package com.game.cytk.model;

public class ExtendedRecord {
    public String type;
    public String url;
    public String name;
    public String token;
    public String title;
    public String author;
}
