package com.evderen.tv.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

/**
 * Scope annotation for application subcomponents
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
