/*
 * Two flags telling whether breed and registration certificates exist.
 */
package com.sydalix.core.horse.information;

public record HorseCertificatesInfo(boolean hasBreedCertificate, boolean hasRegistrationCertificate) {}
