/*
 * Four public mutable string fields, all null until assigned.
 */
package com.game.cytk.model;

public class SummaryRecord {
    public String title;
    public String url;
    public String code;
    public String author;
}
