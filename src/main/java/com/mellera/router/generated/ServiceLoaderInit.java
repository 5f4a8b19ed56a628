/*
 * Runs every ServiceInit_* registration of the build once, before ServiceLoader's first lookup. A
 * registration whose module is not part of this build is skipped.
 */
package com.mellera.router.generated;

public class ServiceLoaderInit {
    private static final String[] SERVICE_INITS = {
            "com.mellera.router.generated.service.ServiceInit_1878f7498bdfa85eb6a552fa711cb28e",
            "com.mellera.router.generated.service.ServiceInit_194d77b7a37a6f67dd5567a77f26b5ca",
            "com.mellera.router.generated.service.ServiceInit_1c7ac0776e1f7d0ddf6b714e170fc86b",
            "com.mellera.router.generated.service.ServiceInit_237090d1dba3b7ec390be32a401cbfeb",
            "com.mellera.router.generated.service.ServiceInit_5726484fb5fc7bf9e89800dfc94c334c",
            "com.mellera.router.generated.service.ServiceInit_631a1439365b2d85bce01339e9a4452d",
            "com.mellera.router.generated.service.ServiceInit_8159cd62dba5ed5e26e42a08ab13eeaa",
            "com.mellera.router.generated.service.ServiceInit_8e30f85cf01b9461242ee75cfc5d0278",
            "com.mellera.router.generated.service.ServiceInit_b1ce929055c1d1956c1e2c8d293a125b",
            "com.mellera.router.generated.service.ServiceInit_bb16f87d7b193adaca69b8cffa28dc1",
            "com.mellera.router.generated.service.ServiceInit_c08704f79fb7d57039ca921a91a51122",
            "com.mellera.router.generated.service.ServiceInit_d04e37682c553c223c0c3f23cbe2b403",
            "com.mellera.router.generated.service.ServiceInit_e23e1f2942a5d0df4c9f5c18efdce4e9",
            "com.mellera.router.generated.service.ServiceInit_e3b0dce1c56fca15e1cefaf77b2150e7",
            "com.mellera.router.generated.service.ServiceInit_eae5598ac5c321326b11650c89eaf2ba",
            "com.mellera.router.generated.service.ServiceInit_eb3056184352ffef37176779ee85d608",
            "com.mellera.router.generated.service.ServiceInit_f51a16ee225e2a1b9fab94fc2e1a872f",
            "com.mellera.router.generated.service.ServiceInit_f6b6db207a717f8dbb73e6aa023f8f4a",
    };

    public static void init() {
        for (String name : SERVICE_INITS) {
            try {
                Class.forName(name).getMethod("init").invoke(null);
            } catch (ClassNotFoundException absent) {
                // that module is not in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }
}
