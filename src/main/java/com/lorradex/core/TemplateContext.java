package com.lorradex.core;

/** What a template is asked for in; the templates here pick by id only. */
public class TemplateContext {
}
