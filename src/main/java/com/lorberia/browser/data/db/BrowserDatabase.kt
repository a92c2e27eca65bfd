/*
 * Declares the Room database, exposing DAOs for download tasks, browser labels and search engines
 * plus those BreakpointDaos requires. getInstance returns one shared instance, built from the app
 * context on first use with the version 1 to 2 migration registered.
 */
package com.lorberia.browser.data.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.i_2
import app.util.AppContextHolder
import j3.BreakpointDaos
import app.browser.dao.BrowserLabelDao
import app.browser.dao.DownloadTaskDao
import app.browser.dao.SearchEngineDao
import x4.Migration1To2

/**
 * Desc: 数据库管理类
 */
abstract class BrowserDatabase : i_2(), BreakpointDaos {

    abstract fun downloadTaskDao(): DownloadTaskDao
    abstract fun browserLabelDao(): BrowserLabelDao
    abstract fun searchEngineDao(): SearchEngineDao

    companion object {
        /**
         * The default synchronized lazy builds the database once even under concurrent first
         * calls; allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
         */
        private val instanceLazy = lazy {
            val context = AppContextHolder.getContext()
            Room.databaseBuilder(context, BrowserDatabase::class.java, "hbs_browser.db")
                .addMigrations(
                    Migration1To2()
                )
                .allowMainThreadQueries()
                .build()
        }

        fun getInstance(): BrowserDatabase = instanceLazy.value
    }
}
