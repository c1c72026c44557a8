/*
 * Holds key text as compile-time string constants in a companion object, so callers read them as
 * Secret.NAME without making an instance; nothing here parses or checks the keys.
 */
package com.almelor.cassava.net

class Secret {
    companion object {
        /**
         * Literal pieces joined with + still fold into one const value; any character added or
         * dropped in a piece changes the whole key.
         */
        const val PUBLIC_RSA_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5pQStObRic/zPe/1n5dJsyu" +
            "v0ehsGo5egqJF3EHeP5Rw4MQaKupg1BgLHggGOluWix37EOYkeOFc0qdaFJ7xYu1q6Sd" +
            "HDtwZrjfi1vS7A+8AE/kcSEQnGupwMlPotOeefuK4rXtlgDYwyJquY1/fLm5JZaSdlM6" +
            "2uMPEM+Rxv4PZiEiD1GbwunWZ3BPZ13Bqf5s03U90CTeQpD6usnV1B1xoBZ7I7xhfDbj" +
            "YEuc6dT055BN+OrhARsRgzDL6J5LOqBNidZZf0gF36uzGWjxA7Z2ASWNyWZgQvfEZBPn" +
            "O/EdECuydZ811lu7o7eowQrVx19934JO+yRn/swliLDx5QIDAQAB"

        const val TEST_RSA_PRIVATE_KEY = "YOUR_TEST_RSA_PRIVATE_KEY"

        const val TEST_RSA_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA94VDWNzP5kwTXiD1WVPf+Tcj" +
            "vC/QZtbV2KtUj5EDrBkj2jDE8WBs1wLvhiGcaM3ESYXhOpbabUgWUzeFAhDNJFVm+WzA" +
            "fSdyQPtdk2iII4h/yVgJNfxhKZjgO5ApXuUb/iX338eBdWaLLFvRbhr+MWm5yZxnm82E" +
            "/hIAy+UpbSiLwSnyEcoV6Tc9ddVDbTbr0zC6+Mhk67Fz+Fv+7aR4KmBD4BJZsnYxm2iB" +
            "NSDVrzLu6wIWwfT2Klyb9mjm/9fcDMbP9T4vKdBCniNfp44Ypa3hC1Xhbi1SeHTRx8rH" +
            "r4afgqHbscg2IcpfVN6QJQgZ/zEICduJ2pmXGFpaRvysgwIDAQAB"
    }
}
