import javax.swing.JFrame;

import users.cordoba.palop.qm_schrodinger2d_pkg.qm_schrodinger2d;

/** Embeds the simulation in a program's own window through qm_schrodinger2d.getModelPane. */
public class EmbedExample {
  public static void main(String[] args) {
    JFrame frame = new JFrame("Embedded 2D QM Scattering");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // Adds the running simulation's panel to this frame; pack then sizes the frame to fit it.
    frame.add(qm_schrodinger2d.getModelPane(args, frame));
    frame.pack();
    frame.setVisible(true);
  }
}
