package com.tellalin.steel.entity.news;

/**
 * Declares no fields or methods, so any object mapped onto this type carries no data.
 */
public class NewsDetailBean {

}
