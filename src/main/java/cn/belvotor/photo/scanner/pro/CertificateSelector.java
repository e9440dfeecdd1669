/*
 * Matches CertificatePair objects against optional criteria: a subject filter applied to the
 * pair's first element, an issuer filter applied to its second, and an exact pair that must be
 * equal. A null criterion is skipped, so a fresh selector accepts every CertificatePair and
 * rejects everything else.
 */
package cn.belvotor.photo.scanner.pro;

public class CertificateSelector implements ObjectSelector {
    public CertificateFilter subjectFilter;
    public CertificateFilter issuerFilter;
    public CertificatePair certificate;

    public CertificatePair getCertificate() {
        return this.certificate;
    }

    @Override
    public boolean match(Object obj) {
        // Any exception thrown by a filter or by equals counts as no match instead of propagating.
        try {
            if (!(obj instanceof CertificatePair)) {
                return false;
            }
            CertificatePair pair = (CertificatePair) obj;
            if (this.subjectFilter == null || this.subjectFilter.match(pair.getFirst())) {
                if (this.issuerFilter != null) {
                    if (!this.issuerFilter.match(pair.getSecond())) {
                        return false;
                    }
                }
                if (this.certificate != null) {
                    // With an exact pair set, the result rests on equals alone, checked only after
                    // both filters pass.
                    return this.certificate.equals(obj);
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Object clone() {
        // The copy shares the certificate reference, while each non-null filter is replaced by the
        // result of its own clone().
        CertificateSelector certificateSelector = new CertificateSelector();
        certificateSelector.certificate = this.certificate;
        CertificateFilter subject = this.subjectFilter;
        if (subject != null) {
            certificateSelector.setSubjectFilter((CertificateFilter) subject.clone());
        }
        CertificateFilter issuer = this.issuerFilter;
        if (issuer != null) {
            certificateSelector.setIssuerFilter((CertificateFilter) this.issuerFilter.clone());
        }
        return certificateSelector;
    }

    public void setCertificate(CertificatePair certificate) {
        this.certificate = certificate;
    }

    public void setIssuerFilter(CertificateFilter filter) {
        this.issuerFilter = filter;
    }

    public void setSubjectFilter(CertificateFilter filter) {
        this.subjectFilter = filter;
    }

    public CertificateFilter getSubjectFilter() {
        return this.subjectFilter;
    }

    public CertificateFilter getIssuerFilter() {
        return this.issuerFilter;
    }
}
