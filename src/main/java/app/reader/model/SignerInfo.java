/*
 * Holds one signer of a security object as CardInfo.parse builds it: algorithms, issuer, serial,
 * signature and key identifier, status, certificate chain, signed attributes and notifications.
 */
package app.reader.model;

import pki.ComponentCopy;

import java.util.ArrayList;

public final class SignerInfo {
    public String dataToHash;
    public String digestAlgorithm;
    public ComponentCopy issuer;
    public ArrayList notifications;
    public BinaryData serialNumber;
    public BinaryData signature;
    public String signatureAlgorithm;
    public BinaryData subjectKeyIdentifier;
    public long status;
    public ArrayList certificateChain;
    public ArrayList signedAttributes;
    public int version;
}
