/*
 * Loads the native alog library through Librarian with the configured context, falling back to
 * System.loadLibrary on any failure.
 */
package com.ss.android.agilelogger;

import com.bytedance.librarian.Librarian;

import tc.b_2;

class LibLoader implements b_2 {
    public LibLoader() {}

    @Override
    public void loadLibrary(String name) {
        try {
            Librarian.loadLibraryForModule( "alog" ,  ALog.sConfig.getContext() );
        } catch (Throwable e) {
            System.loadLibrary("alog");
        }
    }
}
