package signaturetester;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;

public class SignatureGenerator {

    // format de la date dans l'emprinte d'un enregistrement : de l'année à la seconde
    public static SimpleDateFormat dateSignatureFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    // clé privée de la caisse, lue une seule fois
    private static PrivateKey privateKey;

    /**
     * méthode qui signe l'emprinte avec la clé privée de la caisse (SHA256withRSA)
     * @param emprinte
     * @return la signature en Base64 URL sans remplissage
     **/
    public static String signer(String emprinte) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(getPrivateKey());
            signature.update(emprinte.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(signature.sign());
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException("Signature impossible : " + ex.getMessage(), ex);
        }
    }

    private static synchronized PrivateKey getPrivateKey() {
        if (privateKey == null) {
            File fileKey = new File(System.getProperty("user.home")
                    + File.separator + "procaisse-properties" + File.separator + "private_key.pem");
            try {
                String pem = new String(Files.readAllBytes(fileKey.toPath()), StandardCharsets.US_ASCII)
                        .replace("-----BEGIN PRIVATE KEY-----", "")
                        .replace("-----END PRIVATE KEY-----", "");
                privateKey = KeyFactory.getInstance("RSA")
                        .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
            } catch (Exception ex) {
                throw new IllegalStateException("Clé privée de la caisse introuvable ou illisible : " + fileKey + " (" + ex + ")", ex);
            }
        }
        return privateKey;
    }
}
