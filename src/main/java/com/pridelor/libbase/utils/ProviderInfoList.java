/*
 * A list of ProviderInfo whose iterator logs each provider's name as it is handed out, while
 * delegating hasNext and the element order to the ArrayList iterator.
 */
package com.pridelor.libbase.utils;

import android.content.pm.ProviderInfo;

import com.pridelor.libbase.qlog.QLog;

import java.util.ArrayList;
import java.util.Iterator;

public class ProviderInfoList extends ArrayList<ProviderInfo> {

    @Override
    public Iterator<ProviderInfo> iterator() {
        Iterator<ProviderInfo> iterator = super.iterator();
        return new Iterator<ProviderInfo>() {

            @Override
            public ProviderInfo next() {
                return nextProvider();
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            public ProviderInfo nextProvider() {
                // Null entries are returned unchanged but not logged; remove is not overridden, so
                // calling it on this iterator throws UnsupportedOperationException from the
                // Iterator default.
                ProviderInfo next = iterator.next();
                if (next != null) {
                    QLog.debug("ProviderList", "ProviderInfo : " + next.name);
                }
                return next;
            }
        };
    }
}
