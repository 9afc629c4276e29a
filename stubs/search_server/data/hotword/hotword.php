[
 {
  "word": "Weather",
  "link": "//www.example.com/search?q=weather"
 },
 {
  "word": "Football scores",
  "link": "//www.example.com/search?q=football+scores"
 },
 {
  "word": "Stock market",
  "link": "//www.example.com/search?q=stock+market"
 },
 {
  "word": "Movie times",
  "link": "//www.example.com/search?q=movie+times"
 },
 {
  "word": "Recipes",
  "link": "//www.example.com/search?q=recipes"
 },
 {
  "word": "Flights",
  "link": "//www.example.com/search?q=flights"
 },
 {
  "word": "Election",
  "link": "//www.example.com/search?q=election"
 },
 {
  "word": "Music charts",
  "link": "//www.example.com/search?q=music+charts"
 },
 {
  "word": "Jobs",
  "link": "//www.example.com/search?q=jobs"
 },
 {
  "word": "Hotels",
  "link": "//www.example.com/search?q=hotels"
 },
 {
  "word": "Translate",
  "link": "//www.example.com/search?q=translate"
 },
 {
  "word": "Maps",
  "link": "//www.example.com/search?q=maps"
 },
 {
  "word": "Lottery",
  "link": "//www.example.com/search?q=lottery"
 },
 {
  "word": "Basketball",
  "link": "//www.example.com/search?q=basketball"
 },
 {
  "word": "Horoscope",
  "link": "//www.example.com/search?q=horoscope"
 },
 {
  "word": "Currency",
  "link": "//www.example.com/search?q=currency"
 }
]
