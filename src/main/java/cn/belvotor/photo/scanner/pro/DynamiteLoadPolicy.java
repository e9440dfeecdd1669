/*
 * Chooses between a local and a remote copy of a dynamically loaded module. The local version is
 * read first and wins whenever it is nonzero. The remote version is queried only when no local
 * copy exists.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoadPolicy implements DynamiteModule.VersionPolicy {

    // Uses the local module when present, otherwise the remote one
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleName, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult selectionResult = new DynamiteModule.VersionPolicy.SelectionResult();
        selectionResult.localVersion = versions.zza(context, moduleName);
        if (selectionResult.localVersion != 0) {
            // A selection of -1 picks the local module; remoteVersion stays 0 because it is never
            // queried on this path.
            selectionResult.selection = -1;
        } else {
            selectionResult.remoteVersion = versions.zzb(context, moduleName, true);
            // If both versions are 0, selection is never assigned here and keeps whatever value
            // SelectionResult starts with.
            if (selectionResult.remoteVersion != 0) {
                selectionResult.selection = 1;
            }
        }
        return selectionResult;
    }
}
