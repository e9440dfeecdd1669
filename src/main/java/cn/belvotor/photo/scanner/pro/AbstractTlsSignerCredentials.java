/*
 * Supplies signer credentials whose signature-hash lookup always throws, since (D)TLS 1.2+ is
 * unsupported.
 */
package cn.belvotor.photo.scanner.pro;

public abstract class AbstractTlsSignerCredentials extends BaseCredentials implements SignerCredentials {
    @Override
    public SignatureHashAlgorithm getSignatureHashAlgorithm() {
        throw new IllegalStateException("TlsSignerCredentials implementation does not support (D)TLS 1.2+");
    }
}
