// Stand-in for Minecraft's UserCache (UserCache): every profile the server has seen, by UUID and by name.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class class_3312 {
    private final Map<UUID, GameProfile> profils = new LinkedHashMap<>();

    public void ajouter(GameProfile profil) {
        profils.put(profil.getId(), profil);
    }

    public Collection<GameProfile> profils() {
        return profils.values();
    }

    public Optional<GameProfile> method_14512(UUID id) {
        return Optional.ofNullable(profils.get(id));
    }

    /**
     * Uncached names give empty; Minecraft's also queries the profile repository.
     */
    public Optional<GameProfile> method_14515(String nom) {
        return profils.values().stream().filter(p -> p.getName().equalsIgnoreCase(nom)).findFirst();
    }
}
