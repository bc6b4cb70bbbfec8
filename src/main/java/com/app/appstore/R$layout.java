package com.app.appstore;

public final class R$layout {}
