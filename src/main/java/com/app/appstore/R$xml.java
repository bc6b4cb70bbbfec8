package com.app.appstore;

public final class R$xml {}
