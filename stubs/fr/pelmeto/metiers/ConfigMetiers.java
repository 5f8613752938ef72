// Stand-in for the jobs mod's settings (ConfigMetiers): the list of jobs.
package fr.pelmeto.metiers;

import java.util.ArrayList;
import java.util.List;

public class ConfigMetiers {
    public final List<Metier> metiers = new ArrayList<>();
}
